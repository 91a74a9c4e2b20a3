/*
 * Keeps the user's ability names as an in-memory list mirrored into one string preference under
 * "abilities", with names joined by '#'. The single instance loads the list once when it is first
 * created. addAbilities and updateAbilities each change the list, then rewrite the preference from
 * the whole list.
 */
package app.ui;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages the abilities of the currently logged in user, persisted as a '#'-separated preference.
 */
public final class AbilityManager {

  public Pref<String> abilitiesPreference;

  public ValueStream<AbilityManager> abilitiesProvider;

  private static AbilityManager instance = null;

  public List<String> abilities;

  private AbilityManager() {
    this.abilitiesProvider = new ValueRelay<>(ValueSubject.create());
    this.abilitiesPreference = new Pref<>(String.class, "abilities", "");

    final String savedAbilities = abilitiesPreference.get();

    // The isEmpty guard is needed because splitting an empty string would give one empty name; a
    // saved "a#b" gives the list [a, b].
    if (!TextUtils.isEmpty(savedAbilities)) {
      // Copied into an ArrayList because Arrays.asList is fixed-size, and the later add and remove
      // calls would throw on it.
      abilities = new ArrayList<>(Arrays.asList(savedAbilities.split("#")));
    } else {
      abilities = new ArrayList<>();
    }
  }

  public static AbilityManager getInstance() {
    if (instance == null) {
      instance = new AbilityManager();
    }
    return instance;
  }

  public final void addAbilities(HashMap<String, Boolean> newAbilities) {
    for (Map.Entry<String, Boolean> entry : newAbilities.entrySet()) {
      // Only entries mapped to TRUE are appended; FALSE or null values are skipped and nothing is
      // removed.
      if (entry.getValue() == Boolean.TRUE) {
        abilities.add(entry.getKey());
      }
    }
    String abilitiesString = TextUtils.join("#", abilities.toArray(new String[abilities.size()]));
    abilitiesPreference.set(abilitiesString);
  }

  public final void updateAbilities(HashMap<String, Boolean> newAbilities) {
    for (Map.Entry<String, Boolean> entry : newAbilities.entrySet()) {
      String abilityName = entry.getKey();
      // A listed name is removed on FALSE and a missing name is added on TRUE; every other case,
      // including a null value, leaves the list alone.
      if (abilities.contains(abilityName)) {
        if (entry.getValue() == Boolean.FALSE) {
          abilities.remove(entry.getKey());
        }
      } else {
        if (entry.getValue() == Boolean.TRUE) {
          abilities.add(entry.getKey());
        }
      }
    }

    String abilitiesString = TextUtils.join("#", abilities.toArray(new String[abilities.size()]));
    abilitiesPreference.set(abilitiesString);
  }
}
