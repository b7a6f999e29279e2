// Stand-in for EZFilter's fit helper: only its scale types.
package cn.ezandroid.ezfilter.core.environment;

public class FitViewHelper {

    public enum ScaleType {
        FIT_CENTER
    }
}
