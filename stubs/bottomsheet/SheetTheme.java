// Stand-in for the bottom sheet library's themes.
package bottomsheet;

public enum SheetTheme {
    DEFAULT
}
