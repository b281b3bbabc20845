/*
 * An AppModule that also requires subclasses to report their excluded module classes.
 */
package app.glide;

import java.util.Set;

import app.glide.module.AppModule;

public abstract class AppModuleBase extends AppModule {
  public abstract Set<Class<?>> getExcludedModules();
}
