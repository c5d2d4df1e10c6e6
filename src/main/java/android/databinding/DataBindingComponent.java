package android.databinding;

/**
 * The app's binding component. Every @BindingAdapter in com.garrero.Binding.CustomBindingAdapter is
 * static, so it declares no getters.
 */
public interface DataBindingComponent {
}
