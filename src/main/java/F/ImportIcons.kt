package F

/** The name [com.example.spotifyclone.widget.SonoraWidgetProvider] gives [widgets.WidgetUpdater]. */
typealias ImportIcons = widgets.WidgetUpdater
