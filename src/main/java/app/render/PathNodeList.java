/*
 * Keeps one mutable list, nodes, that serves several unrelated roles depending on which methods a
 * caller uses: vector path commands, keyframes turned into an animation, a stack for building a
 * tree from a token stream, ordered encoder and transcoder entries, trim-path contents, and a list
 * kept sorted by a key. Every method reads and writes the same field and casts its elements to its
 * own role's type, so one instance has to be driven through one role's methods. The type code sets
 * the starting capacity and how toString behaves.
 */
package app.render;

import animatable.AnimatableValue;

import animation.KeyframeAnimation;
import animation.PathKeyframeAnimation;
import animation.TypedKeyframeAnimation;

import android.graphics.Path;
import android.graphics.PathMeasure;

import androidx.compose.ui.graphics.vector.i_2;
import androidx.compose.ui.graphics.vector.l_2;
import androidx.compose.ui.graphics.vector.m_2;
import androidx.compose.ui.graphics.vector.o_2;
import androidx.compose.ui.graphics.vector.s_2;
import androidx.compose.ui.graphics.vector.t_2;
import androidx.compose.ui.graphics.vector.w_2;
import androidx.compose.ui.graphics.vector.y_2;
import androidx.compose.ui.graphics.vector.z_2;

import com.android.billingclient.api.r_2;
import com.caverock.androidsvg.j_2;

import content.TrimPathContent;

import io.sentry.j0_2;
import io.sentry.l0_2;
import io.sentry.m0_2;
import io.sentry.n0_2;
import io.sentry.o0_2;
import io.sentry.p0_2;
import io.sentry.q0_2;
import io.sentry.r0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import load.ResourceEncoder;

import model.Keyframe;

import org.json.JSONArray;
import org.json.JSONObject;

import readers.BoundValueReader;
import readers.IndexedValueReader;

import registry.EncoderEntry;

import utils.PathUtils;

public final class PathNodeList implements AnimatableValue {
    public final int type;
    public ArrayList nodes;

    /**
     * Type 8 leaves nodes null; only addAll, insertSorted and toString handle that, while the
     * other methods need the list to exist. Types 6 and 10 just preset capacities of 32 and 20.
     */
    public PathNodeList(int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.nodes = new ArrayList();
                break;
            case 2:
                this.nodes = new ArrayList();
                break;
            case 3:
                this.nodes = new ArrayList();
                break;
            case 4:
                this.nodes = new ArrayList();
                break;
            case 6:
                this.nodes = new ArrayList(32);
                break;
            case 8:
                break;
            case 9:
                this.nodes = new ArrayList();
                break;
            case 10:
                this.nodes = new ArrayList(20);
                break;
            case 11:
                this.nodes = new ArrayList();
                break;
            default:
                this.nodes = new ArrayList();
                break;
        }
    }

    /**
     * Type 7 builds one r_2 per object entry of the array and skips entries that are not JSON
     * objects; a null array gives an empty list.
     */
    public PathNodeList(JSONArray nodesArr) {
        this.type = 7;
        ArrayList<r_2> nodes = new ArrayList<>();
        if (nodesArr != null) {
            int length = nodesArr.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = nodesArr.optJSONObject(i);
                if (obj != null) {
                    nodes.add(new r_2(obj));
                }
            }
        }
        this.nodes = nodes;
    }

    /**
     * Type 5 adopts the caller's list itself instead of copying it, so later changes through
     * either reference are seen by both.
     */
    public PathNodeList(ArrayList points) {
        this.type = 5;
        this.nodes = points;
    }

    /**
     * Merges by calling insertSorted for each element of other, so this list stays ordered by the
     * a.b key; a null list here is created with room for all incoming elements, and a null list in
     * other adds nothing.
     */
    public void addAll(PathNodeList other) {
        if (other.nodes != null) {
            if (this.nodes == null) {
                this.nodes = new ArrayList(other.nodes.size());
            }
            Iterator iterator = other.nodes.iterator();
            while (iterator.hasNext()) {
                insertSorted((j_2) iterator.next());
            }
        }
    }

    /**
     * Each path method appends one command at the end, so the order of calls is the drawing order.
     */
    public void addArc(float startX, float startY, float endX, float endY) {
        this.nodes.add(new o_2(startX, startY, endX, endY));
    }

    public void addClose() {
        // The same shared i_2.c instance is appended for every close.
        this.nodes.add(i_2.c);
    }

    public void addCubic(float x1, float y1, float x2, float y2, float x3, float y3) {
        this.nodes.add(new androidx.compose.ui.graphics.vector.j_2(x1, y1, x2, y2, x3, y3));
    }

    public void addHorizontal(float x) {
        this.nodes.add(new androidx.compose.ui.graphics.vector.k_2(x));
    }

    public void addQuadratic(float x1, float y1, float x2, float y2) {
        this.nodes.add(new w_2(x1, y1, x2, y2));
    }

    public void addReflectiveHorizontal(float x) {
        this.nodes.add(new z_2(x));
    }

    public void addReflectiveVertical(float y) {
        this.nodes.add(new y_2(y));
    }

    public void addRelativeCubic(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        this.nodes.add(new androidx.compose.ui.graphics.vector.r_2(dx1, dy1, dx2, dy2, dx3, dy3));
    }

    public void addVertical(float y) {
        this.nodes.add(new s_2(y));
    }

    @Override
    public KeyframeAnimation build() {
        ArrayList nodes = this.nodes;
        if (((Keyframe) nodes.get(0)).isStatic()) {
            return new TypedKeyframeAnimation(1, nodes);
        }
        return new PathKeyframeAnimation(nodes);
    }

    public void curveTo(float x, float y) {
        this.nodes.add(new m_2(x, y));
    }

    /**
     * Places one value read through jsonReader into the tree on the stack. With an empty stack, a
     * non-null value becomes the root and true is returned to stop reading, while a null value
     * there is dropped. Under a p0_2 that entry is popped and the value is stored in the o0_2
     * beneath it under its name; on top of an n0_2 the value is appended. These cases return
     * false, so reading goes on.
     */
    public boolean addValue(l0_2 jsonReader) {
        Object value = jsonReader.e();
        if (peekLast() == null && value != null) {
            this.nodes.add(new q0_2(value));
            return true;
        }
        if (peekLast() instanceof p0_2) {
            p0_2 parsedLabel = (p0_2) peekLast();
            removeLast();
            o0_2 currentObject = (o0_2) peekLast();
            currentObject.a.put(parsedLabel.a, value);
        } else if (peekLast() instanceof n0_2) {
            n0_2 currentArray = (n0_2) peekLast();
            currentArray.a.add(value);
        }
        return false;
    }

    @Override
    public List getNodes() {
        return this.nodes;
    }

    /**
     * Scans in list order and returns the encoder of the first entry whose dataClass equals
     * dataClass or is a supertype of it, so earlier entries win; null when nothing matches.
     */
    public synchronized ResourceEncoder findByClass(Class dataClass) {
        int size = this.nodes.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry entry = (EncoderEntry) this.nodes.get(i);
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return entry.encoder;
            }
        }
        return null;
    }

    public synchronized ArrayList findAssignableTypes(Class resourceClass, Class transcodeClass) {
        ArrayList<Class> classes;
        classes = new ArrayList<>();
        // When the resource class already fits the requested class, that class is the only answer
        // and the entries are not scanned.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            classes.add(transcodeClass);
        } else {
            Iterator it = this.nodes.iterator();
            while (it.hasNext()) {
                TranscoderEntry entry = (TranscoderEntry) it.next();
                // An entry counts if it accepts resourceClass as input and outputs a subtype of
                // transcodeClass; each output class is kept once, in first-seen order, so two
                // entries A to B with B under the requested class give just [B].
                boolean matches = entry.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom((Class<?>) entry.toClass);
                if (matches && !classes.contains(entry.toClass)) {
                    classes.add((Class<?>) entry.toClass);
                }
            }
        }
        return classes;
    }

    public void drawTo(Path toAppend) {
        ArrayList contents = this.nodes;
        // Trims are applied from the last content to the first; null or hidden entries are
        // skipped.
        for (int i = contents.size() - 1; i >= 0; i--) {
            TrimPathContent currentOp = (TrimPathContent) contents.get(i);
            // Reading the shared measure makes sure the helper class is initialized.
            PathMeasure pathMeasure = PathUtils.pathMeasure;
            if (currentOp != null && !currentOp.hidden) {
                // Start and end are divided by 100 and offset by 360, so values 25, 75 and 90
                // become 0.25, 0.75 and 0.25.
                PathUtils.applyTrimPath(toAppend, currentOp.start.floatValue() / 100.0f, currentOp.end.floatValue() / 100.0f, currentOp.offset.floatValue() / 360.0f);
            }
        }
    }

    @Override
    public boolean isSimple() {
        ArrayList nodes = this.nodes;
        // True only for exactly one keyframe that is static; an empty list gives false without
        // reading element 0.
        return nodes.size() == 1 && ((Keyframe) nodes.get(0)).isStatic();
    }

    public m0_2 peekLast() {
        // An empty stack gives null, which addValue uses to see that no root exists yet.
        if (this.nodes.isEmpty()) {
            return null;
        }
        return (m0_2) com.mapbox.maps.extension.style.sources.a_2.l(1, this.nodes);
    }

    public boolean popCompleted() {
        // A lone remaining element is the finished root, so true tells readFrom to stop.
        if (this.nodes.size() == 1) {
            return true;
        }
        // Pops the finished container, then attaches it to its parent: through a p0_2 into the
        // o0_2 below it, or straight into an n0_2. For a stack of object, p0_2 named k, array,
        // ending the array leaves only the object, with k mapped to the array's value.
        m0_2 poppedValue = peekLast();
        removeLast();
        if (peekLast() instanceof p0_2) {
            p0_2 parsedLabel = (p0_2) peekLast();
            removeLast();
            o0_2 jsonObject = (o0_2) peekLast();
            if (parsedLabel != null && poppedValue != null && jsonObject != null) {
                jsonObject.a.put(parsedLabel.a, poppedValue.getValue());
                return false;
            }
        } else {
            if (!(peekLast() instanceof n0_2)) {
                return false;
            }
            n0_2 jsonArray = (n0_2) peekLast();
            if (poppedValue != null && jsonArray != null) {
                jsonArray.a.add(poppedValue.getValue());
            }
        }
        return false;
    }

    public void moveTo(float x, float y) {
        this.nodes.add(new l_2(x, y));
    }

    public void insertSorted(j_2 node) {
        if (this.nodes == null) {
            this.nodes = new ArrayList();
        }
        for (int i = 0; i < this.nodes.size(); i++) {
            // Inserts before the first element whose a.b is strictly greater, so a node with an
            // equal key goes after the existing ones: keys 1, 3, 3, 5 plus a new 3 put the new
            // node at index 3, just before 5. If no key is greater, it is appended.
            if (((j_2) this.nodes.get(i)).a.b > node.a.b) {
                this.nodes.add(i, node);
                return;
            }
        }
        this.nodes.add(node);
    }

    public void lineTo(float x, float y) {
        this.nodes.add(new t_2(x, y));
    }

    // Reads tokens one at a time until the root value has been completed.
    public void readFrom(r0_2 jsonReader) {
        boolean startNewBlock;
        // The ordinal of the peeked token picks the branch: 0 and 2 push an empty n0_2 or o0_2, 1
        // and 3 close the current container, 4 pushes a p0_2 holding the next name, 5 to 8 pass
        // one value to addValue, and 9 ends reading.
        int ordinal = ((io.sentry.vendor.gson.stream.a_2) jsonReader.b).s0().ordinal();
        ArrayList nodes = this.nodes;
        io.sentry.vendor.gson.stream.a_2 stream = (io.sentry.vendor.gson.stream.a_2) jsonReader.b;
        switch (ordinal) {
            case 0:
                stream.e();
                nodes.add(new n0_2());
                startNewBlock = false;
                break;
            case 1:
                stream.F();
                startNewBlock = popCompleted();
                break;
            case 2:
                jsonReader.h();
                nodes.add(new o0_2());
                startNewBlock = false;
                break;
            case 3:
                jsonReader.l();
                startNewBlock = popCompleted();
                break;
            case 4:
                nodes.add(new p0_2(stream.nextName()));
                startNewBlock = false;
                break;
            case 5:
                startNewBlock = addValue(new j0_2(jsonReader, 0));
                break;
            case 6:
                startNewBlock = addValue(new BoundValueReader(3, this, jsonReader));
                break;
            case 7:
                startNewBlock = addValue(new j0_2(jsonReader, 1));
                break;
            case 8:
                stream.nextNull();
                startNewBlock = addValue(new IndexedValueReader(16));
                break;
            case 9:
                startNewBlock = true;
                break;
            default:
                startNewBlock = false;
                break;
        }
        // The call depth grows by one for each token read, until some branch returns true.
        if (!startNewBlock) {
            readFrom(jsonReader);
        }
    }

    public void removeLast() {
        // Removing from an empty list does nothing, so callers may pop without checking first.
        if (this.nodes.isEmpty()) {
            return;
        }
        this.nodes.remove(this.nodes.size() - 1);
    }

    @Override
    public String toString() {
        switch (this.type) {
            // Type 8 prints each node's toString followed by a newline, including after the last
            // node; a null list prints as an empty string. Other types use Object's default.
            case 8:
                ArrayList nodes = this.nodes;
                if (nodes == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                Iterator it = nodes.iterator();
                while (it.hasNext()) {
                    sb.append(((j_2) it.next()).toString());
                    sb.append((char) 10);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
