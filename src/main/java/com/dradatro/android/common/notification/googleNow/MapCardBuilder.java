/*
 * Builds a map-style Google Now card whose rows come from a label-to-value map, on top of the base
 * builder. build fills a MapCard from the title, logo, buttons and rows and stores it in the
 * shared card content. It then lets the base build add locales, justification and time contexts.
 */
package com.dradatro.android.common.notification.googleNow;

import android.content.Context;

import com.google.api.services.now.model.Card;
import com.google.api.services.now.model.Image;
import com.google.api.services.now.model.LabelContentPair;
import com.google.api.services.now.model.MapCard;
import com.google.api.services.now.model.TemplatedString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapCardBuilder<T extends MapCardBuilder> extends BaseCardBuilder {
    private Map<String, String> textValueMap;

    public MapCardBuilder(Context context) {
        super(context);
    }

    /**
     * Turns each map entry into one label/content row, in the map's own iteration order. A null
     * map, left when setTextValueMap was never called, gives an empty list.
     */
    private List<LabelContentPair> getLabelContent() {
        List<LabelContentPair> contentList = new ArrayList<LabelContentPair>();
        if (textValueMap != null) {
            for (Map.Entry<String, String> entry : textValueMap.entrySet()) {
                LabelContentPair content = new LabelContentPair();
                content.setLabel(new TemplatedString().setDisplayString(entry.getKey()));
                content.setContent(new TemplatedString().setDisplayString(entry.getValue()));
                contentList.add(content);
            }
        }

        return contentList;
    }

    /**
     * Build the GoogleNow card
     * 
     * @return The GoogleNow card
     */
    @Override
    public Card build() {

        // The map field is set to null. Title and logo are wrapped even when unset, in which case
        // they carry null strings.
        MapCard mapCard = new MapCard()
                .setTitle(new TemplatedString().setDisplayString(title))
                .setMap(null)
                .setLogo(new Image().setUrl(logoUrl))
                .setLabelContentPairs(getLabelContent()).setButtons(buttonList);

        cardContent.setMapCard(mapCard);

        return super.build();
    }

    public T setTextValueMap(Map<String, String> map) {
        this.textValueMap = map;
        return (T) this;
    }
}
