// Stand-in for ButterKnife's @BindView: a marker; the _ViewBinding class does the binding.
package butterknife;

public @interface BindView {
}
