/*
 * Chains several BinderMapper instances into one. Each lookup asks the mappers in list order and
 * returns the first answer that is not the "none" value. That value is null for bindings and names
 * and 0 for layout ids. When nothing matches, or the list is empty, the none value itself is
 * returned.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataBinderMapperList extends BinderMapper {
    /**
     * List order sets precedence: an earlier mapper wins when two recognise the same layout.
     * CopyOnWriteArrayList lets mappers be added while another thread iterates, and each loop sees
     * a snapshot of the list.
     */
    List<BinderMapper> binders = new CopyOnWriteArrayList<>();

    @Override
    public ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
        for (BinderMapper mapper : this.binders) {
            ViewDataBinding result = mapper.getDataBinder(component, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(BindingComponent component, View[] view, int layoutId) {
        for (BinderMapper mapper : this.binders) {
            ViewDataBinding result = mapper.getDataBinder(component, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (BinderMapper mapper : this.binders) {
            int result = mapper.getLayoutId(tag);
            // A layout id of 0 counts as "not found", so the search moves on to the next mapper.
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (BinderMapper mapper : this.binders) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
