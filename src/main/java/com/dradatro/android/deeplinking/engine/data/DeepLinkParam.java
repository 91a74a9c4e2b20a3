/*
 * Holds one parameter of a deep link method: whether it comes from the URL path (0) or the query
 * (1), its Java type, its name and its position, plus a slot for a value. Sorting orders params by
 * ascending position.
 */
package com.dradatro.android.deeplinking.engine.data;

public class DeepLinkParam implements Comparable<DeepLinkParam> {
    public static final int TYPE_QUERY_PARAM = 1;
    public static final int TYPE_URL_PARAM = 0;
    public Class methodParameterClass;
    public String name;
    public int position;
    public int type;
    public Object value;

    public DeepLinkParam(int type, Class methodParameterClass, String name, int position) {
        this.type = type;
        this.methodParameterClass = methodParameterClass;
        this.name = name;
        this.position = position;
    }

    /**
     * Compares explicitly instead of subtracting positions, so very large or negative positions
     * cannot overflow.
     */
    public int compareTo(DeepLinkParam another) {
        if (this.position > another.position) {
            return 1;
        }
        if (this.position < another.position) {
            return -1;
        }
        return 0;
    }

    public boolean isUrlParam() {
        return this.type == 0;
    }
}
