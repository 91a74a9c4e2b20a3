// Stand-in for the data binding library's DataBindingUtil (com.android.databinding:library). The
// library reaches the app's binder mapper through a class generated at build time; this app's mapper
// is its hand-written app.ui.MapperRegistry, which this stand-in loads by name.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class DataBindingUtil {
    private static final String MAPPER_CLASS = "app.ui.MapperRegistry";

    private static Object mapper;
    private static Method getDataBinder;

    private DataBindingUtil() {
    }

    private static synchronized void loadMapper() {
        if (mapper != null) {
            return;
        }
        try {
            Class<?> type = Class.forName(MAPPER_CLASS);
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object instance = ctor.newInstance();
            for (Class<?> c = type; c != null && getDataBinder == null; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Class<?>[] p = m.getParameterTypes();
                    if (m.getName().equals("getDataBinder") && p.length == 3 && p[1] == View.class && p[2] == int.class) {
                        m.setAccessible(true);
                        getDataBinder = m;
                        break;
                    }
                }
            }
            if (getDataBinder == null) {
                throw new IllegalStateException(MAPPER_CLASS + " has no getDataBinder(component, View, int)");
            }
            mapper = instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the data binder mapper " + MAPPER_CLASS, e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        loadMapper();
        try {
            return (T) getDataBinder.invoke(mapper, bindingComponent, root, layoutId);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tagObj = root.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String tag = (String) tagObj;
        int slash = tag.indexOf('/');
        int underscore = tag.lastIndexOf('_');
        if (slash < 0 || underscore <= slash) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        String name = tag.substring(slash + 1, underscore);
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(null, root, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(parent, startChildren, layoutId);
        }
        return bind(null, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        return bindToAddedViews(contentView, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(ViewGroup parent, int startChildren, int layoutId) {
        int endChildren = parent.getChildCount();
        int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return bind(null, parent.getChildAt(endChildren - 1), layoutId);
        }
        if (childrenAdded == 0) {
            throw new IllegalStateException("The layout added no view to its parent");
        }
        // Several roots (a merge layout): the mapper's View[] form binds them all.
        View[] roots = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            roots[i] = parent.getChildAt(startChildren + i);
        }
        loadMapper();
        try {
            Method many = mapper.getClass().getMethod("getDataBinder", getDataBinder.getParameterTypes()[0], View[].class, int.class);
            @SuppressWarnings("unchecked")
            T binding = (T) many.invoke(mapper, null, roots, layoutId);
            return binding;
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
