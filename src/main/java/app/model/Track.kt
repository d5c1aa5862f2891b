package app.model

/** The app's track model under the name the party screens import. */
typealias Track = com.example.spotifyclone.model.Track
