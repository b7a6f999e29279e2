// Stand-in for ButterKnife's Unbinder: what a view binding returns, to clear it later.
package butterknife;

public interface Unbinder {
    void unbind();
}
