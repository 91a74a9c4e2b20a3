package app.ui;

import java.util.HashMap;

/**
 * CRM attributes without any value; merging them into other attributes changes nothing.
 */
public final class EmptyAttributes extends CrmAttributeSet {
    public EmptyAttributes() {
        super(new HashMap());
    }
}
