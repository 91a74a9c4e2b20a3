/*
 * Named constant matching one int value; the shared instance targets 0.
 */
package app.ui;

public final class EmptyCharMatcher extends NamedConstant
{
	static final EmptyCharMatcher EMPTY = new EmptyCharMatcher("", 0, 0);
	final int targetChar;

	EmptyCharMatcher(String name, int i, int character)
	{
		super(name, i);
		targetChar = character;
	}

	public static EmptyCharMatcher empty()
	{
		return EMPTY;
	}

	@Override
	public boolean accepts(int i)
	{
		return i == targetChar;
	}

	@Override
	public boolean matchesRange(int i, int j)
	{
		return i == targetChar && j == 0;
	}

	@Override
	public boolean matchesAny(int[] bits, int i)
	{
		// Needs i to be exactly 1: for EMPTY, i = 1 with bits[0] = 0 gives true, while i = 2 gives
		// false without reading bits.
		return i == 1 && bits[0] == targetChar;
	}
}
