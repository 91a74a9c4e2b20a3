/*
 * Builds streaming JSON parsers and generators and copies the feature bitmasks, schema, codec,
 * root separator and optional decorators into each one. Byte input goes through a byte-source
 * bootstrapper. Readers, strings and non-UTF-8 output go through buildParser and buildGenerator.
 * Buffers come from a per-thread BufferRecycler, and field names resolve through one root
 * SymbolTable per factory. Each creation reads the fields at that moment, so configure the factory
 * before creating anything.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.Writer;
import java.lang.ref.SoftReference;

public final class JsonFactory implements Serializable {
    private static final SerializableString defaultRootSeparator = SeparatorDefaults.DEFAULT_ROOT_VALUE_SEPARATOR;
    /**
     * Both ParserFeature values default to true, so this mask is 1<<0 | 1<<1 = 3. Bit 0 is
     * INTERN_FIELD_NAMES and bit 1 is CANONICALIZE_FIELD_NAMES.
     */
    protected static final int defaultParserFeatures = ParserFeature.collectDefaults();
    /**
     * Despite its name, generatorFeatures is seeded from JsonParser.Feature and is the value
     * passed to parsers. outputFeatures holds the JsonGenerator.Feature mask that generators
     * receive.
     */
    protected static final int defaultGeneratorFeatures = JsonParser.Feature.collectDefaults();
    protected static final int defaultOutputFeatures = JsonGenerator.Feature.collectDefaults();
    /**
     * One recycler per thread, held through a soft reference so the garbage collector can reclaim
     * it under memory pressure.
     */
    protected static final ThreadLocal<SoftReference<BufferRecycler>> bufferRecycler = new ThreadLocal();
    protected final transient SymbolTable symbolTable;
    protected final transient RandomSource randomSeed;
    protected ObjectCodec codec;
    protected int parserFeatures;
    protected int generatorFeatures;
    protected int outputFeatures;
    protected SerializableString rootValueSeparator;
    protected FormatSchema schema;
    protected InputDecorator inputDecorator;
    protected OutputDecorator outputDecorator;

    private JsonFactory(FormatSchema formatSchema) {
        this.symbolTable = SymbolTable.createRoot();
        // Seed from the current time, forced to an odd value
        long currentTimeMillis = System.currentTimeMillis();
        // Folds the high 32 bits of the time into the low 32 bits. For example, a sum ending in
        // binary 0110 becomes 0111 after the OR below.
        int i = ((int) currentTimeMillis) + ((int) (currentTimeMillis >>> 32));
        this.randomSeed = new RandomSource(i | 1);
        this.parserFeatures = defaultParserFeatures;
        this.generatorFeatures = defaultGeneratorFeatures;
        this.outputFeatures = defaultOutputFeatures;
        this.rootValueSeparator = defaultRootSeparator;
        this.schema = formatSchema;
    }

    public JsonFactory() {
        this(null);
    }

    /**
     * Deserialization leaves the transient final fields null, so a fresh instance is returned
     * instead. Only the schema carries over; the feature masks, codec, separator and decorators go
     * back to their defaults.
     */
    protected final Object readResolve() {
        return new JsonFactory(this.schema);
    }

    /**
     * XOR with -1 is the bitwise complement, so only this feature's bits are cleared. With
     * outputFeatures 0b111 and a mask of 0b010, the result is 0b101. Returns this so calls can be
     * chained.
     */
    public final JsonFactory disableGeneratorFeature(JsonGenerator.Feature feature) {
        this.outputFeatures &= feature.mask ^ -1;
        return this;
    }

    public final JsonParser createParser(InputStream inputStream) throws IOException, JsonParseException {
        IOContext iOContext = new IOContext(getBufferRecycler(), inputStream, false);
        InputStream decorate = this.inputDecorator != null ? this.inputDecorator.decorateInputStream() : inputStream;
        // The byte path gets the root symbol table itself, while the reader path gets a child of
        // it. The two booleans are bits 1 and 0 of parserFeatures.
        return new ByteSourceJsonBootstrapper(iOContext, decorate).constructParser(this.generatorFeatures, this.schema, this.randomSeed, this.symbolTable, (this.parserFeatures & 1 << ParserFeature.CANONICALIZE_FIELD_NAMES.ordinal()) != 0, (this.parserFeatures & 1 << ParserFeature.INTERN_FIELD_NAMES.ordinal()) != 0);
    }

    public final JsonParser createParser(Reader reader) throws IOException, JsonParseException {
        Reader reader2 = reader;
        return buildParser(this.inputDecorator != null ? this.inputDecorator.decorateReader() : reader2, new IOContext(getBufferRecycler(), reader2, false));
    }

    public final JsonParser createParser(String str) throws IOException, JsonParseException {
        StringReader stringReader = new StringReader(str);
        // The third IOContext argument is true here and false in the other overloads. Here the
        // StringReader is created in this method instead of being supplied by the caller.
        return buildParser(this.inputDecorator != null ? this.inputDecorator.decorateReader() : stringReader, new IOContext(getBufferRecycler(), stringReader, true));
    }

    public final JsonGenerator createGenerator(OutputStream outputStream, JsonEncoding jsonEncoding) throws IOException {
        IOContext iOContext = new IOContext(getBufferRecycler(), outputStream, false);
        iOContext.setEncoding(jsonEncoding);
        // UTF-8 output goes straight to the byte stream through UTF8JsonGenerator. Every other
        // encoding is wrapped in an OutputStreamWriter using the encoding's Java name and handed
        // to buildGenerator.
        if (jsonEncoding == JsonEncoding.UTF8) {
            OutputStream decorateStream = this.outputDecorator != null ? this.outputDecorator.decorateOutputStream() : outputStream;
            UTF8JsonGenerator uTF8JsonGenerator = new UTF8JsonGenerator(iOContext, this.outputFeatures, this.schema, decorateStream);
            if (this.codec != null) {
                uTF8JsonGenerator.setCodec(this.codec);
            }
            // A reference comparison: the separator is passed on only when it has been replaced,
            // so otherwise the generator keeps its own default.
            if (this.rootValueSeparator != defaultRootSeparator) {
                uTF8JsonGenerator.setRootValueSeparator(this.rootValueSeparator);
            }
            return uTF8JsonGenerator;
        }
        Writer decorateWriter = jsonEncoding == JsonEncoding.UTF8 ? new Utf8StreamWriter(iOContext, outputStream) : new OutputStreamWriter(outputStream, jsonEncoding.getJavaName());
        return buildGenerator(this.outputDecorator != null ? this.outputDecorator.decorateWriter() : decorateWriter, iOContext);
    }

    public final JsonGenerator createGenerator(Writer writer) throws IOException {
        Writer writer2 = writer;
        return buildGenerator(this.outputDecorator != null ? this.outputDecorator.decorateWriter() : writer2, new IOContext(getBufferRecycler(), writer2, false));
    }

    @Deprecated
    private JsonParser buildParser(Reader reader, IOContext iOContext) throws IOException, JsonParseException {
        // Each reader-based parser gets its own child symbol table, set up from the canonicalize
        // and intern bits of parserFeatures.
        return new ReaderBasedJsonParser(iOContext, this.generatorFeatures, reader, this.schema, this.symbolTable.makeChild((this.parserFeatures & 1 << ParserFeature.CANONICALIZE_FIELD_NAMES.ordinal()) != 0, (this.parserFeatures & 1 << ParserFeature.INTERN_FIELD_NAMES.ordinal()) != 0));
    }

    @Deprecated
    private JsonGenerator buildGenerator(Writer writer, IOContext iOContext) throws IOException {
        WriterBasedJsonGenerator writerBasedJsonGenerator = new WriterBasedJsonGenerator(iOContext, this.outputFeatures, this.schema, writer);
        if (this.codec != null) {
            writerBasedJsonGenerator.setCodec(this.codec);
        }
        if (this.rootValueSeparator != defaultRootSeparator) {
            writerBasedJsonGenerator.setRootValueSeparator(this.rootValueSeparator);
        }
        return writerBasedJsonGenerator;
    }

    private static BufferRecycler getBufferRecycler() {
        SoftReference<BufferRecycler> softReference = bufferRecycler.get();
        // A missing reference and a cleared referent both lead to a new recycler. It is stored for
        // later calls on the same thread and is never shared across threads.
        BufferRecycler recycler = softReference == null ? null : softReference.get();
        if (recycler == null) {
            recycler = new BufferRecycler();
            bufferRecycler.set(new SoftReference<>(recycler));
        }
        return recycler;
    }

    public enum ParserFeature {
        INTERN_FIELD_NAMES,
        CANONICALIZE_FIELD_NAMES;

        /**
         * Every feature is on by default, so collectDefaults returns a mask with one bit set for
         * each declared value.
         */
        private final boolean _defaultState = true;

        public static int collectDefaults() {
            int i = 0;
            for (ParserFeature parserFeature : values()) {
                if (parserFeature._defaultState) {
                    i |= 1 << parserFeature.ordinal();
                }
            }
            return i;
        }
    }
}
