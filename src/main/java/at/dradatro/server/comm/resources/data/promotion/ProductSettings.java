package at.dradatro.server.comm.resources.data.promotion;

import java.util.List;

public class ProductSettings 
{
	/**
	 * Both lists are held by reference and may be null; the class sets no rule on what the strings
	 * contain.
	 */
	private List<String> storyRuns;
	
	private List<String> gold;

	/**
	 * @return the storyRuns
	 */
	public List<String> getStoryRuns()
	{
		return storyRuns;
	}

	/**
	 * @param storyRuns the storyRuns to set
	 */
	public void setStoryRuns( List<String> storyRuns )
	{
		this.storyRuns = storyRuns;
	}

	/**
	 * @return the gold
	 */
	public List<String> getGold()
	{
		return gold;
	}

	/**
	 * @param gold the gold to set
	 */
	public void setGold( List<String> gold )
	{
		this.gold = gold;
	}

	@Override
	public String toString()
	{
		return "ProductSettings [storyRuns=" + storyRuns + ", gold=" + gold + "]";
	}
}
