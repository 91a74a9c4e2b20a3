/*
 * Binding for a row with a container, a label and an icon view, whose only bound data is the
 * label's text. setValue stores the string and marks it dirty, and invalidateAll marks a full
 * rebind. Both then request a rebind, and executeBindings later copies the string into the label.
 * The dirty bits are read and written under the instance lock.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IconTitleBinding extends ItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts bindingInfo = null;

  /**
   * Gives the icon view index 2 of the three-slot array that mapBindings fills; the constructor
   * reads slots 0 to 2 as container, label and icon.
   */
  @Nullable
  private static final SparseIntArray idMap = new SparseIntArray();
  static {
    idMap.put(R.id.icon, 2);
  }
  /**
   * Bit 0x1 means a new value and bit 0x2 a full rebind. It starts at -1 with every bit set, and
   * the constructor narrows it to 0x2.
   */
  private long dirtyFlags = -1L;

  public IconTitleBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, bindingInfo, idMap));
  }
  private IconTitleBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (View) bindings[2]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        );
    this.container.setTag(null);
    this.label.setTag(null);
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
            this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
            if (dirtyFlags != 0) {
      return true;
            }
    }
    return false;
  }

  @Override
  public final void setValue(@Nullable String value) {
        this.rawTag = value;
    synchronized(this) {
                dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds2.BR_ROW_TEXT);
    super.requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setValue arriving during binding sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String value = this.rawTag;

    // Either bit passes the 0x3 mask. So a new value or invalidateAll both re-apply the text, and
    // a null value goes to the adapter unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.label, value);
    }
  }
}
