// Stand-in for the AppMetrica analytics SDK's PluginErrorDetails, which no registry here serves.
package io.appmetrica.analytics.plugins

class PluginErrorDetails
