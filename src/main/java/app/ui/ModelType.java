/*
 * EntityDao specialized to SeekEvent, reporting SeekEvent.class as its event type.
 */
package app.ui;

public abstract class ModelType extends EntityDao<SeekEvent> {
    @Override
    public final Class<SeekEvent> getEventType() {
        return SeekEvent.class;
    }
}
