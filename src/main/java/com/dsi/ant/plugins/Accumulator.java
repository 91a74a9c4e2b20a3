/*
 * Turns readings from a counter that wraps past rolloverValue into a running total and a
 * per-reading increase. The first Accumulate after construction or uninitialize only records the
 * baseline reading. Each later call adds the forward distance from the previous reading, wrapping
 * once when the new reading is smaller.
 */
package com.dsi.ant.plugins;

public  class Accumulator
{
    private final int rolloverValue;
    private int delta;
    private long accumValue;
    private int previousValue;
    private boolean isInitialized;
    private boolean isInitialValue;

    public Accumulator(int rollOverValue)
    {
        isInitialValue = true;
        accumValue = 0;
        rolloverValue = rollOverValue;
    }
    
    private void reinitialize(int previousValueDouble)
    {
    	delta = 0;
        previousValue = previousValueDouble;
        isInitialized = true;
        isInitialValue = true;
    }
    
    /**
     * Use to add to the accumulator the 'previousValue' in a "more new" reading
     */
    public void Accumulate(int previousValueDouble)
    {
        if(!isInitialized)
        {
            reinitialize(previousValueDouble);
        }
        else
        {
            isInitialValue = false;
        }
        
        long oldVal = getValue();
        // Example with rolloverValue 255: previous 250 and new 4 give 4 - 250 = -246, plus 256
        // below makes 10, so delta is 10. On a baseline call previousValue already equals the
        // input, so nothing is added.
        long newVal = getValue() + previousValueDouble - previousValue;

        // check if rolled over
        if (previousValue > previousValueDouble)
            newVal = newVal + 1 + rolloverValue;

        // save our new values
        previousValue = previousValueDouble;
        delta = (int) (newVal - oldVal);
        accumValue = newVal;
    }
    
	/**
	 * get the amount accumulated since last calculation
	 */
    public int getDelta()
    {
        return delta;
    }
    
    /**
     * Get the accumulated amount since the last reinitialization
     */
    public long getValue()
    {
        return accumValue;
    }
    
    public boolean isIntialValue()
    {
        return isInitialValue;
    }
    
    /**
     * accumValue is left as is, so the total keeps growing from the next baseline onward.
     */
    public void uninitialize()
    {
    	delta = 0;
        previousValue = 0;
        isInitialized = false;
        isInitialValue = true;        
    }
}
