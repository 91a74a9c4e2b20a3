package app.ui;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The ui module's data binder mapper. Every layout with a binding is mapped by one of the other
 * mappers of MapperRegistry, so this one knows no layout: it returns no binding and no layout id,
 * and leaves binding ids to the mappers that name them.
 */
public final class UiDataBinderMapper extends BinderMapper {
    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public final String convertBrIdToString(int id) {
        return null;
    }
}
