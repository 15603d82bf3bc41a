/*
 * Three void calls report a named outcome: plain, as unique, or with a float value.
 */
package outcomes;

import org.jetbrains.annotations.NotNull;

public interface OutcomeTracker
{
   void addOutcome(@NotNull String outcomeName);

   void addUniqueOutcome(@NotNull String outcomeName);

   void addOutcomeWithValue(@NotNull String outcomeName, float value);
}
