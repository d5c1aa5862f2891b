package app.constraints

/** PathBuilder as the player buttons name it: the obfuscated A4.p_2, constructed with R8's marker. */
typealias PathBuilder = A4.p_2
