/*
 * Base for named constants compared by identity. Each instance carries a name, which toString
 * returns, and a hash fixed at construction. Subclasses supply the three matching tests. Two
 * distinct instances with the same name and hash are never equal.
 */
package app.ui;

/**
 * 具有名称的常量。相等性按实例判断，哈希码为构造时传入的值。
 */
public abstract class NamedConstant {
    /**
     * @param name 常量名称
     * @param hash 哈希码
     */
    protected NamedConstant(String name, int hash) {
        this.name = name;
        this.hash = hash;
    }

    public final String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    protected final String name;
    protected final int hash;

    /**
     * @return 构造时传入的哈希码
     */
    @Override
    public final int hashCode() {
        return hash;
    }

    /**
     * 测试是否相等。该方法在此类中等同于 ==
     *
     * @param other 被测试的值
     * @return 如果传入其本身，则返回 true，否则返回 false
     */
    @Override
    public boolean equals(Object other) {
        return other == this;
    }

    public abstract boolean matchesRange(int min, int max);

    public abstract boolean matchesAny(int[] array, int element);

    public abstract boolean accepts(int value);
}
