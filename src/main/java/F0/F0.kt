// Obfuscated kotlin.text name CallbackDispatcher's case 10 uses (a guess: that merged class's cases 1 and 2 are the stdlib's collection lambdas, and this one reads like MatcherMatchResult's groups iterator { this[it] }).
package F0

/** MatchGroupCollection (the matcher's groups, an AbstractCollection). Guess. */
typealias l = kotlin.text.MatchGroupCollection

/** MatchGroupCollection.get(index): the group at that index. */
fun kotlin.text.MatchGroupCollection.b(index: Int): MatchGroup? = get(index)
