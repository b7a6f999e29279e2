/*
 * Two constants, ALL and FAVORITE, with ordinals 0 and 1.
 */
package effect;

public enum FilterGroup {
    ALL,
    FAVORITE
}
