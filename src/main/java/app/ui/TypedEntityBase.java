/*
 * Entity DAO base whose event type is fixed to RecordEntity.
 */
package app.ui;

public abstract class TypedEntityBase extends EntityDao<RecordEntity> {

    @Override
    public final Class<RecordEntity> getEventType() {
        return RecordEntity.class;
    }
}
