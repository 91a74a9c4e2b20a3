// Stand-in for Android-Binding's Utility (gueei.binding): keeps the package name used to look up
// resources by name.
package gueei.binding;

public final class Utility {
    private static String resourceLookupPackageName;

    private Utility() {
    }

    public static void setResourceLookupPackageName(String packageName) {
        resourceLookupPackageName = packageName;
    }

    public static String getResourceLookupPackageName() {
        return resourceLookupPackageName;
    }
}
