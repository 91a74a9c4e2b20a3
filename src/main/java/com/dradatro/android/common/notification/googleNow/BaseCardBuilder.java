package com.dradatro.android.common.notification.googleNow;

import android.content.Context;

import com.google.api.services.now.model.Action;
import com.google.api.services.now.model.Button;
import com.google.api.services.now.model.Card;
import com.google.api.services.now.model.CardContent;
import com.google.api.services.now.model.CardContexts;
import com.google.api.services.now.model.TemplatedString;
import com.google.api.services.now.model.TimeRange;
import com.google.api.services.now.model.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Class which simplifies the process to build GoogleNow cards.
 * Implemented as Builder pattern.
 * 
 */
public class BaseCardBuilder<T extends BaseCardBuilder> {

    private final Context context;
    private final Card card;
    private final List<com.google.api.services.now.model.Context> contextList;
    protected final CardContent cardContent;
    protected String title;
    protected String logoUrl;
    protected final List<Button> buttonList;
    protected String text;
    protected String justification;
    protected String cardAction;

    /**
     * Constructor.
     * 
     * @param context Context required to access resources
     */
    public BaseCardBuilder(Context context) {
        this.context = context;
        this.contextList = new ArrayList<com.google.api.services.now.model.Context>();
        this.buttonList = new ArrayList<Button>();
        this.card = new Card();
        this.cardContent = new CardContent();
    }

    /**
     * Get a list of the current Locale and the device's default Locale. <br>
     * The default Locale is only added if it differs from the current one.
     * 
     * @return a list of locale strings
     */
    private List<String> getLocale() {

        List<String> locale = new ArrayList<String>();
        // current locale
        String language = context.getResources().getConfiguration().locale.toString();
        Locale currentLocale = context.getResources().getConfiguration().locale;

        // default user locale
        String deviceLanguage = Locale.getDefault().toString();

        locale.add(language);

        if (!language.equals(deviceLanguage)) {
            locale.add(deviceLanguage);
        }

        return locale;
    }

    /**
     * Adds a Button to the GoogleNow card
     * 
     * @param name name of the Button will be shown on the card
     * @param icon url of icon image on the card near the Button
     * @param url target url which will be opened if Button is clicked
     * @return the BaseCardBuilder
     */
    public T addButton(String name, String icon, String url) {

        Button button = new Button();
        button.setName(name);
        button.setIcon(icon);
        button.setTapAction(new Action().setUrls(Collections.singletonList(url)));

        buttonList.add(button);

        return (T) this;
    }

    /**
     * Sets the start and end time of the GoogleNow card
     * 
     * @param startTime unix timestamp in milliseconds
     * @param endTime unix timestamp in milliseconds
     * @return the BaseCardBuilder
     */
    public T addStartEndTime(long startTime, long endTime) {

        Timestamp startStamp = new Timestamp();
        startStamp.setSeconds(startTime / 1000);

        Timestamp endStamp = new Timestamp();
        endStamp.setSeconds(endTime / 1000);

        TimeRange timeRange = new TimeRange();
        timeRange.setStartTime(startStamp);
        timeRange.setEndTime(endStamp);

        com.google.api.services.now.model.Context cardContext = new com.google.api.services.now.model.Context();
        cardContext.setTimeRange(timeRange);
        contextList.add(cardContext);
        return (T) this;
    }

    /**
     * Build the GoogleNow card
     * 
     * @return the GoogleNow card
     */
    public Card build() {
        cardContent.setLocales(getLocale());

        cardContent.setJustification(new TemplatedString().setDisplayString(justification));

        card.setContent(cardContent);

        CardContexts contexts = new CardContexts();
        contexts.setInlineContexts(contextList);

        card.setContexts(contexts);
        return card;
    }

    /**
     * Sets the justification text of the GoogleNow card
     * 
     * @param justification The justification String
     * @return the BaseCardBuilder
     */
    public T setJustification(String justification) {
        this.justification = justification;
        return (T) this;
    }

    public T setLogo(String logoUrl) {
        this.logoUrl = logoUrl;
        return (T) this;
    }

    public T setText(String text) {
        this.text = text;
        return (T) this;
    }

    public T setTitle(String title) {
        this.title = title;
        return (T) this;
    }

    public T setCardAction(String action) {
        this.cardAction = action;
        return (T) this;
    }

}
