// Stand-in for the AppMetrica analytics SDK's ClientContext, which no registry here serves.
package io.appmetrica.analytics.modulesapi.internal.client

interface ClientContext
