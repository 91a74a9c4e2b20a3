/*
 * Tracks where a JSON reader or writer is within nested arrays and objects: each context knows its
 * parent, its kind (0 root, 1 array, 2 object, as toString shows), where it began, its entry index
 * and the current field name. startArray and startObject hand out one cached child per level and
 * reset it rather than allocating, so a child context is only valid until its parent opens the
 * next container. hasEntries is called once per entry to advance the index.
 */
package app.ui;

public final class JsonContext extends JsonScope {
    /**
     * Lazily created and then reused for every nested container opened at this level.
     */
    protected JsonContext child = null;
    protected String currentName;
    protected final JsonContext parent;
    protected int startColumn;
    protected int startRow;

    public JsonContext(JsonContext parent, int type, int lineNr, int colNr) {
        this.type = type;
        this.parent = parent;
        this.startRow = lineNr;
        this.startColumn = colNr;
        // Starts at -1 so the first hasEntries call moves it to 0.
        this.index = -1;
    }

    public final JsonContext getParent() {
        return this.parent;
    }

    public final JsonContext startArray(int line, int col) {
        if (this.child == null) {
            JsonContext jsonContext = new JsonContext(this, 1, line, col);
            this.child = jsonContext;
            return jsonContext;
        }
        // Reuse path: every field is reset, including the name, so nothing from the previous
        // container leaks through.
        JsonContext ctxt = this.child;
        ctxt.type = 1;
        ctxt.index = -1;
        ctxt.startRow = line;
        ctxt.startColumn = col;
        ctxt.currentName = null;
        return ctxt;
    }

    public final JsonContext startObject(int line, int col) {
        if (this.child == null) {
            JsonContext jsonContext = new JsonContext(this, 2, line, col);
            this.child = jsonContext;
            return jsonContext;
        }
        JsonContext ctxt = this.child;
        ctxt.type = 2;
        ctxt.index = -1;
        ctxt.startRow = line;
        ctxt.startColumn = col;
        ctxt.currentName = null;
        return ctxt;
    }

    public final boolean hasEntries() {
        // Advances the index and reports whether an earlier entry exists; for an array the first
        // call gives 0 and false, the second gives 1 and true, while a root context always gives
        // false.
        this.index++;
        return this.type != 0 && this.index > 0;
    }

    public final void setCurrentName(String name) {
        this.currentName = name;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        // Renders one path segment, for example "/" for the root, "[3]" for an array at index 3,
        // and {"id"} or {?} for an object with or without a current name.
        switch (this.type) {
            case 0:
                sb.append("/");
                break;
            case 1:
                sb.append('[');
                sb.append(getIndex());
                sb.append(']');
                break;
            case 2:
                sb.append('{');
                if (this.currentName == null) {
                    sb.append('?');
                } else {
                    sb.append('\"');
                    JsonEscapes.appendEscaped(sb, this.currentName);
                    sb.append('\"');
                }
                sb.append('}');
                break;
            default:
                break;
        }
        return sb.toString();
    }

    public final String getCurrentName() {
        return this.currentName;
    }

    public final JsonToken toToken(Object o) {
        // The token carries the position where this container started, not the current one, and -1
        // as its long argument.
        return new JsonToken(o, -1L, this.startRow, this.startColumn);
    }
}
