/*
 * Builds a table-style Google Now card with up to three label/value rows held in fixed slots.
 * Callers fill the slots, title, logo and tap action through the chained setters. build turns
 * these into a TableCard, stores it in the shared card content, then calls the base build for
 * locales, justification and time contexts.
 */
package com.dradatro.android.common.notification.googleNow;

import android.content.Context;

import com.google.api.services.now.model.Action;
import com.google.api.services.now.model.Card;
import com.google.api.services.now.model.Image;
import com.google.api.services.now.model.LabelContentPair;
import com.google.api.services.now.model.TableCard;
import com.google.api.services.now.model.TemplatedString;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class which simplifies the process to build GoogleNow cards. Implemented as
 * Builder pattern.
 * 
 * 
 */
public class TableCardBuilder<T extends TableCardBuilder> extends BaseCardBuilder {

    /**
     * Each slot stays null until its setter runs, and calling a setter again replaces that slot's
     * pair.
     */
    private AbstractMap.SimpleEntry<String, String> firstTextValue;
    private AbstractMap.SimpleEntry<String, String> secondTextValue;
    private AbstractMap.SimpleEntry<String, String> thirdTextValue;

    public TableCardBuilder(Context context) {
        super(context);
    }

    /**
     * Adds rows in slot order, first to third, and skips any slot that is unset or has an empty
     * label or value. For example, first ("Gate", "B12"), second unset and third ("Seat", "") give
     * one row. Once a slot is set, its label and value must be non-null, because equals is called
     * on them.
     */
    private List<LabelContentPair> getLabelContent() {
        List<LabelContentPair> contentList = new ArrayList<LabelContentPair>();
        LabelContentPair content;

        if (firstTextValue != null && !firstTextValue.getKey().equals("") && !firstTextValue.getValue().equals("")) {
            content = new LabelContentPair();
            content.setLabel(new TemplatedString().setDisplayString(firstTextValue.getKey()));
            content.setContent(new TemplatedString().setDisplayString(firstTextValue.getValue()));
            contentList.add(content);
        }
        if (secondTextValue != null && !secondTextValue.getKey().equals("") && !secondTextValue.getValue().equals("")) {
            content = new LabelContentPair();
            content.setLabel(new TemplatedString().setDisplayString(secondTextValue.getKey()));
            content.setContent(new TemplatedString().setDisplayString(secondTextValue.getValue()));
            contentList.add(content);
        }
        if (thirdTextValue != null && !thirdTextValue.getKey().equals("") && !thirdTextValue.getValue().equals("")) {
            content = new LabelContentPair();
            content.setLabel(new TemplatedString().setDisplayString(thirdTextValue.getKey()));
            content.setContent(new TemplatedString().setDisplayString(thirdTextValue.getValue()));
            contentList.add(content);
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

        // The tap action always holds a one-element URL list built from cardAction; if
        // setCardAction was never called, that element is null. Unlike the map card, no buttons
        // are added here.
        TableCard tableCard = new TableCard()
                .setTitle(new TemplatedString().setDisplayString(title))
                .setTapAction(new Action().setUrls(Collections.singletonList(cardAction)))
                .setLabelContentPairs(getLabelContent())
                .setLogo(new Image().setUrl(logoUrl));

        cardContent.setTableCard(tableCard);

        return super.build();
    }

    /**
     * The label and value are stored as given; empty ones are filtered out only at build time.
     */
    public T setFirstTextValuePair(String label, String value) {
        this.firstTextValue = new AbstractMap.SimpleEntry<String, String>(label, value);
        return (T) this;
    }

    public T setSecondTextValuePair(String label, String value) {
        this.secondTextValue = new AbstractMap.SimpleEntry<String, String>(label, value);
        return (T) this;
    }

    public T setThirdTextValuePair(String label, String value) {
        this.thirdTextValue = new AbstractMap.SimpleEntry<String, String>(label, value);
        return (T) this;
    }
}
