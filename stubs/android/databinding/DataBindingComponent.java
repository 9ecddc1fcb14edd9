// Stand-in for android.databinding.DataBindingComponent, the interface that the data-binding compiler
// generates from the app's binding adapter classes that need an instance (here ViewBindings).
package android.databinding;

public interface DataBindingComponent {
    com.yahoo.iris.sdk.utils.binding.ViewBindings getViewBindings();
}
