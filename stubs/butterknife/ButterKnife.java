// Stand-in for ButterKnife: finds the generated <Target>_ViewBinding class and runs it.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {

    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /**
     * Looks for {@code <class name>_ViewBinding} of the target's class, then of each superclass,
     * and calls its (target, View) constructor.
     */
    public static Unbinder bind(Object target, View source) {
        ClassLoader loader = target.getClass().getClassLoader();
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            Class<?> binding;
            try {
                binding = Class.forName(cls.getName() + "_ViewBinding", true, loader);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (Unbinder) binding.getConstructor(cls, View.class).newInstance(target, source);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        // Real ButterKnife returns Unbinder.EMPTY when no binding exists; this stub throws.
        throw new IllegalStateException("No view binding for " + target.getClass().getName());
    }
}
