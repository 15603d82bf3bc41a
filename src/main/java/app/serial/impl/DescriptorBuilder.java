/*
 * Function0 whose three constructors each fix a mode, and invoke performs that mode's deferred
 * work. Mode 0 builds an array of object descriptors named from a prefix and element names. Mode 1
 * calls a Function2 with an int and a dialog option. Mode 2 passes a regex, a character sequence
 * and an int to Regex.a and returns its result.
 */
package app.serial.impl;

import app.serial.descriptor.Descriptor;
import app.serial.descriptor.DescriptorKind;

import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.WsnAlertDialogOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

public final class DescriptorBuilder implements Function0 {
    public final int mode;
    public final int count;
    public final Object source;
    public final Object data;

    public DescriptorBuilder(int i, String str, AddFolderViewHolder addFolderViewHolder) {
        this.mode = 0;
        this.count = i;
        this.source = str;
        this.data = addFolderViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Integer num;
        int i = this.mode;
        int i2 = this.count;
        switch (i) {
            case 0:
                Descriptor[] elements = new Descriptor[i2];
                // For source "Color" with element names RED and BLUE and a count of 2, this yields
                // descriptors named "Color.RED" and "Color.BLUE". A count of 0 gives an empty
                // array, and a count larger than the number of element names throws when indexing.
                for (int i3 = 0; i3 < i2; i3++) {
                    elements[i3] = com.google.firebase.b_2.i((String) this.source + '.' + ((AddFolderViewHolder) this.data).elementNames[i3], DescriptorKind.OBJECT, new Descriptor[0]);
                }
                return elements;
            case 1:
                num = this.count;
                ((Function2) this.source).invoke(num, (WsnAlertDialogOption) this.data);
                return Unit.INSTANCE;
            default:
                Regex regex = (Regex) this.source;
                return Regex.a(regex, (CharSequence) this.data, i2);
        }
    }

    public DescriptorBuilder(Function2 function2, int i, WsnAlertDialogOption wsnAlertDialogOption) {
        this.mode = 1;
        this.source = function2;
        this.count = i;
        this.data = wsnAlertDialogOption;
    }

    public DescriptorBuilder(Regex regex, CharSequence charSequence, int i) {
        this.mode = 2;
        this.count = i;
        this.source = regex;
        this.data = charSequence;
    }
}
