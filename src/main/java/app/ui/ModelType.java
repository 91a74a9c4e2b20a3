package app.ui;

public abstract class ModelType extends EntityDao<SeekEvent> {
    @Override
    public final Class<SeekEvent> getModelClass() {
        return SeekEvent.class;
    }
}
