// Stand-in for ButterKnife's @OnClick: a marker; the _ViewBinding class wires the click.
package butterknife;

public @interface OnClick {
}
