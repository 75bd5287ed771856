package i1;

import com.pelnemex.apowergreen.base.GlobalApplication;

/** Injects the application; Hilt's {@code GlobalApplication_GeneratedInjector}. */
public interface AppComponent {
  void injectGlobalApplication(GlobalApplication application);
}
