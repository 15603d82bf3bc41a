// Stand-in for the class that the data binding compiler generates in a Gradle build (no such compiler runs here):
// the app's hand-written ViewDataBinding classes name it, and the app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
