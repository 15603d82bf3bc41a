/*
 * Supplies a fixed, ordered list of region codes with display names as State entities.
 */
package usstates;

import com.alsatra.wellsitenavigatorusa.domain.entities.state.State;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class UsStates {
    /**
     * Holds 27 entries; Texas appears five times, once as TX for the whole state and as the
     * regional codes TXW, TXN, TXS and TXE, and the list ends with AB, Alberta.
     */
    public static final List<State> states = CollectionsKt.listOf(new State[]{new State("AL", "Alabama"), new State("AR", "Arkansas"), new State("CA", "California"), new State("CO", "Colorado"), new State("IL", "Illinois"), new State("KS", "Kansas"), new State("KY", "Kentucky"), new State("LA", "Louisiana"), new State("MS", "Mississippi"), new State("MT", "Montana"), new State("NE", "Nebraska"), new State("NV", "Nevada"), new State("NM", "New Mexico"), new State("ND", "North Dakota"), new State("OH", "Ohio"), new State("OK", "Oklahoma"), new State("PA", "Pennsylvania"), new State("SD", "South Dakota"), new State("TX", "Texas - Entire state"), new State("TXW", "Texas - West"), new State("TXN", "Texas - North"), new State("TXS", "Texas - South"), new State("TXE", "Texas - East"), new State("UT", "Utah"), new State("WV", "West Virginia"), new State("WY", "Wyoming"), new State("AB", "Alberta")});
}
