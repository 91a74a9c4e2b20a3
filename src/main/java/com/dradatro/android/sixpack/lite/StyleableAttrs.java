/*
 * Holds public int arrays of attribute ids, one array per styleable group, and has no behavior
 * beyond this static data. In every array the ids are in ascending order, and code reading a group
 * indexes results by an id's position in that array. Only the array references are final, so the
 * elements can still be reassigned, and every caller must treat the arrays as read-only.
 */
package com.dradatro.android.sixpack.lite;

// Styleable attribute id arrays.
public final class StyleableAttrs {
    /**
     * Nineteen ids. The larger ids mostly continue from one array to the next in suffix order:
     * this array ends at 2130772053, attrSet3 starts at 2130772054, and attrSet7 starts right
     * after attrSet3 ends.
     */
    public static final int[] attrSet1 = {2130772001, 2130772034, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041,
            2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050,
            2130772051, 2130772052, 2130772053};
    /**
     * Two smaller ids come before the larger ones. This array shares 16842964, 2130771997 and
     * 2130772026 with attrSet19, so both groups can carry those attributes.
     */
    public static final int[] attrSet10 = {16842948, 16842964, 2130771997, 2130772026, 2130772066, 2130772067, 2130772068,
            2130772069, 2130772070, 2130772071};
    public static final int[] attrSet11 = {2130772072, 2130772073, 2130772074, 2130772075};
    public static final int[] attrSet12 = {2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081};
    public static final int[] attrSet13 = {2130772082};
    public static final int[] attrSet14 = {2130772083};
    public static final int[] attrSet15 = {2130772084, 2130772085};
    public static final int[] attrSet16 = {2130772086, 2130772087};
    public static final int[] attrSet17 = {2130772088};
    public static final int[] attrSet18 = {2130772089};
    public static final int[] attrSet19 = {16842964, 2130771997, 2130772023, 2130772026, 2130772036, 2130772090, 2130772091};
    public static final int[] attrSet2 = {16842931};
    /**
     * Shares 2130772044 with attrSet1, then adds two ids of its own.
     */
    public static final int[] attrSet20 = {2130772044, 2130772092, 2130772093};
    public static final int[] attrSet21 = {2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100,
            2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107};
    /**
     * Five of these six ids reappear in attrSet23 at different positions. For example, 16842766 is
     * at index 0 here but at index 1 there, so an index from one array can't be reused for the
     * other.
     */
    public static final int[] attrSet22 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrSet23 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130772108, 2130772109, 2130772110, 2130772111};
    public static final int[] attrSet24 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 16843829};
    public static final int[] attrSet25 = {2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118,
            2130772119, 2130772120, 2130772121};
    public static final int[] attrSet26 = {2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128,
            2130772129, 2130772130};
    public static final int[] attrSet27 = {2130772131, 2130772132, 2130772133};
    public static final int[] attrSet28 = {2130772134};
    public static final int[] attrSet29 = {16843039, 16843296, 16843364, 2130772135, 2130772136};
    public static final int[] attrSet3 = {2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060};
    public static final int[] attrSet30 = {16842927, 16843125, 16843126, 16843362, 16843436, 16843437, 2130772137, 2130772138,
            2130772139, 2130772140};
    public static final int[] attrSet31 = {2130772141, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146};
    public static final int[] attrSet32 = {2130772147, 2130772148};
    public static final int[] attrSet33 = {2130772149, 2130772150, 2130772151, 2130772152, 2130772153, 2130772154, 2130772155,
            2130772156, 2130772157, 2130772158, 2130772159, 2130772160};
    public static final int[] attrSet34 = {16842970, 2130772161, 2130772162};
    public static final int[] attrSet35 = {2130772163, 2130772164, 2130772165};
    public static final int[] attrSet36 = {2130772166};
    public static final int[] attrSet37 = {2130772167, 2130772168, 2130772169, 2130772170};
    public static final int[] attrSet38 = {2130772171, 2130772172, 2130772173, 2130772174, 2130772175, 2130772176, 2130772177,
            2130772178, 2130772179, 2130772180, 2130772181};
    public static final int[] attrSet39 = {2130772182};
    public static final int[] attrSet4 = {16843071};
    public static final int[] attrSet40 = {2130772183, 2130772184, 2130772185, 2130772186};
    public static final int[] attrSet41 = {2130772187};
    public static final int[] attrSet42 = {2130772188};
    public static final int[] attrSet43 = {2130772189, 2130772190, 2130772191, 2130772192};
    public static final int[] attrSet44 = {2130772193, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199};
    public static final int[] attrSet45 = {2130772200, 2130772201, 2130772202, 2130772203};
    public static final int[] attrSet46 = {2130772204, 2130772205};
    /**
     * Empty group: reading it yields no attribute values, and any index into it is out of bounds.
     */
    public static final int[] attrSet5 = new int[0];
    /**
     * Every id here also appears in attrSet1, but at other positions; 2130772040 is at index 5 in
     * attrSet1 and at index 1 here.
     */
    public static final int[] attrSet6 = {2130772001, 2130772040, 2130772041, 2130772045, 2130772047};
    public static final int[] attrSet7 = {2130772061, 2130772062};
    public static final int[] attrSet8 = {2130772063, 2130772064, 2130772065};
    public static final int[] attrSet9 = {2130772035};
}
