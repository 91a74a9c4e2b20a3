package app.ui;

public class StringHolder
{
    public String text;

    public StringHolder(String paramString)
    {
        this.text = paramString;
    }
}
