/*
 * Holds one parsed session configuration: an ordered list of split conditions, a variant set, a
 * filter set and child entries, all fixed after construction. fromJson reads the condition and
 * child arrays, treating absent arrays as empty lists, and hands variants and filters to
 * AttributeSet2 and FilterSet. toJson writes them back and leaves out empty arrays. computeBucket
 * hashes the conditions in order into a non-negative 30-bit bucket, or returns null for any
 * condition it cannot hash. Visitors reach the object through accept, and child entries are
 * exposed as Nodes.
 */
package com.apptimize;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a session configuration: split conditions, variants, filters and child entries,
 * read from and written to JSON.
 */
public class SessionConfig implements Visitable, Node {
    private static final String[] strings = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    private static final String tag = SessionConfig.class.getSimpleName();

    /**
     * Filter set.
     */
    private final FilterSet settings;
    /**
     * Entries within the config.
     */
    private final List<ChildEntry> entries;

    /**
     * Variants set.
     */
    private final AttributeSet2 attributes;
    /**
     * Split conditions used to compute the bucket.
     */
    private final List<Condition> conditions;

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by its index modulo 5, and the
        // result is interned so that equal constants share one instance.
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    private SessionConfig(List<Condition> conditions,
                         AttributeSet2 attributes,
                         FilterSet settings,
                         List<ChildEntry> entries) {
        // These are unmodifiable views over the caller's lists, so later changes to those lists
        // would still show through. fromJson passes fresh lists that it never touches again.
        this.conditions = Collections.unmodifiableList(conditions);
        this.attributes = attributes;
        this.settings = settings;
        this.entries = Collections.unmodifiableList(entries);
    }

    @Override
    public List<Action> getVariants() {
        return this.attributes.getVariants();
    }

    private static int hexValue(char c) {
        // Returns 0 to 15 for a hex digit of either case and -1 for any other character;
        // hexToBytes checks for the -1.
        return Character.digit(c, 0x10);
    }

    public static SessionConfig fromJson(JSONObject config, ParseContext context)
            throws ParseException, JSONException {

        // When BuildFlags.flag is nonzero, each array loop below stops after its first element.
        int p = BuildFlags.flag;
        List<Condition> conditions = new ArrayList<Condition>();

        JSONArray jsonConditions = config.optJSONArray(strings[0]);
        if (jsonConditions != null) {
            for (int i = 0; i < jsonConditions.length(); i++) {
                // getJSONObject throws JSONException when an element is not an object, and the
                // exception propagates to the caller.
                conditions.add(Condition.fromJson(jsonConditions.getJSONObject(i)));
                if (p != 0){
                    break;
                }
            }
        }

        AttributeSet2 attributes2 = AttributeSet2.fromJson(config, context);
        FilterSet filters = FilterSet.fromJson(config, context);

        List<ChildEntry> children = new ArrayList<ChildEntry>();

        JSONArray entries = config.optJSONArray(strings[1]);
        if (entries != null) {
            for (int i = 0; i < entries.length(); i++) {
                children.add(ChildEntry.fromJson(entries.getJSONObject(i), context));
                if (p != 0){
                    break;
                }
            }
        }

        return new SessionConfig(conditions, attributes2, filters, children);
    }

    /**
     * Computes a bucket from a hash of the split conditions. Quasi-random, deterministic.
     */
    public Integer computeBucket(String splitValue) {
        int p = BuildFlags.flag;
        // With no conditions there is nothing to hash, so the method returns null instead of a
        // bucket.
        try {if(conditions.isEmpty()) {
            Logger.debug(tag, strings[9]);
            return null;
        }} catch(IllegalArgumentException e) { throw e; }

        String stringValue = "";
        try {
            StringBuilder stringBuilder = new StringBuilder(stringValue);
            // digestSplit hashes one condition at a time, and its digest() call also resets it, so
            // each condition's hash is independent. Each of those hashes is folded into digestAll,
            // which makes the final result depend on condition order.
            MessageDigest digestAll = MessageDigest.getInstance(strings[17]);
            MessageDigest digestSplit = MessageDigest.getInstance(strings[12]);

            for (Condition condition : conditions) {
                // A StringCondition hashes the bytes of its own value and ignores splitValue. The
                // encoding name comes from the constant table; an unsupported one ends in the
                // UnsupportedEncodingException branch.
                if (condition instanceof StringCondition) {
                    final String split = ((StringCondition) condition).getValue();
                    String splitString = split;
                    digestSplit.update(splitString.getBytes(strings[11]));
                    digestAll.update(digestSplit.digest());
                    stringBuilder.append(splitString);
                    stringBuilder.append(strings[10]);
                    if (p == 0){
                        continue;
                    }
                }
                // A MarkerCondition hashes splitValue decoded from hex, so every marker condition
                // adds the same bytes. Malformed hex ends the computation with null.
                if (condition instanceof MarkerCondition) {
                    byte[] splitBytes;
                    try {
                        splitBytes = hexToBytes(splitValue);
                    } catch (IllegalArgumentException e) {
                        Logger.debug(tag, strings[16] + e.getMessage());
                        return null;
                    }
                    digestSplit.update(splitBytes);
                    digestAll.update(digestSplit.digest());
                    stringBuilder.append(splitValue);
                    stringBuilder.append(strings[6]);
                    if (p == 0){
                        continue;
                    }
                }
                // A condition of any other type reaches this point and aborts the whole
                // computation with null.
                Logger.debug(tag, strings[8]);
                return null;
            }
            stringValue = stringBuilder.toString();
            byte[] digest = digestAll.digest();

            // The last four digest bytes are joined big-endian, and masking each shifted byte
            // stops negative bytes from sign-extending. For example, bytes AB CD EF 12 give
            // 0xABCDEF12.
            int bucket = (digest[digest.length - 4 + 0] << 24 & 0xFF000000)
                    | (digest[digest.length - 4 + 1] << 16 & 0x00FF0000)
                    | (digest[digest.length - 4 + 2] << 8 & 0x0000FF00)
                    | (digest[digest.length - 4 + 3] << 0 & 0x000000FF);

            // Clearing the top two bits keeps the bucket between 0 and 1073741823; for example,
            // 0xABCDEF12 becomes 0x2BCDEF12.
            bucket = bucket & 0x3FFFFFFF;

            Logger.debug(tag, strings[15] + stringValue + strings[14] + bucket);

            return bucket;
        } catch (NoSuchAlgorithmException e) {
            // A missing digest algorithm or encoding is logged, and the method then falls through
            // to return null.
            Logger.logException(tag, strings[7], e);
        } catch (UnsupportedEncodingException e) {
            Logger.logException(tag, strings[13], e);
        }
        return null;
    }

    private static byte[] hexToBytes(String s) {
        int p = BuildFlags.flag;
        s = s.replace("", "");
        int len = s.length();
        // Odd-length input cannot form whole bytes, so it is rejected with
        // IllegalArgumentException, which computeBucket catches.
        try {if (len % 2 != 0) {
            throw new IllegalArgumentException(strings[5] + s);
        }} catch(IllegalArgumentException e) { throw e; }
        byte[] bytes = new byte[len / 2];
        // Each pair of characters becomes one byte, high digit first; for example, "0a1F" yields
        // {0x0A, 0x1F}.
        for (int i = 0; i < len; i += 2) {
            int digit1 = hexValue(s.charAt(i));
            int digit2 = hexValue(s.charAt(i + 1));
            if (digit1 == -1 || digit2 == -1) {
                throw new IllegalArgumentException(strings[4] + s);
            }
            bytes[i / 2] = (byte) (digit1 * 0x10 + digit2);
            if (p != 0){
                return bytes;
            }
        }
        return bytes;
    }

    @Override
    public List<Node> getEntries() {
        // The entries are copied into a new list so the element type can widen from ChildEntry to
        // Node, and the copy is then wrapped read-only.
        List<Node> entries = new ArrayList<Node>(this.entries);
        return Collections.unmodifiableList(entries);
    }

    public JSONObject toJson() throws JSONException {
        int p = BuildFlags.flag;
        JSONObject object = new JSONObject();
        // Empty conditions and entries are left out of the output rather than written as empty
        // arrays; fromJson reads a missing array as empty.
        if (!conditions.isEmpty()) {
            JSONArray jsonConditions = new JSONArray();
            for (Condition condition : conditions) {
                jsonConditions.put(condition.toJson());
                if (p != 0){
                    break;
                }
            }
            object.put(strings[2], jsonConditions);
        }

        // Variants and then filters write their own keys into this same object.
        attributes.writeVariants(object);

        settings.writeFilters(object);

        if (!entries.isEmpty()) {
            JSONArray children = new JSONArray();
            for (ChildEntry entry : entries) {
                children.put(entry.toJson());
                if (p != 0){
                    break;
                }
            }
            object.put(strings[3], children);
        }

        return object;
    }

    @Override
    public boolean accept(Visitor visitor) {
        // Returns whatever the visitor's visit returns for this config.
        return visitor.visit(this);
    }

    @Override
    public List<Action> getFilters() {
        return this.settings.getFilters();
    }
}
