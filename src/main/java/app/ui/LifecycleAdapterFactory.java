/*
 * Turns any lifecycle observer object into a GenericLifecycleObserver. Full and generic observers
 * are wrapped or returned directly. Other classes are resolved once to reflective (1) or
 * generated-adapter (2) handling, and the answer is cached. Resolution recurses through
 * superclasses and interfaces that are LifecycleObserverMarker types, so parents are cached before
 * a subclass copies their constructors.
 */
package app.ui;

import android.arch.lifecycle.CompositeGeneratedAdaptersObserver;
import android.arch.lifecycle.FullLifecycleObserver;
import android.arch.lifecycle.FullLifecycleObserverAdapter;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.ReflectiveGenericLifecycleObserver;
import android.arch.lifecycle.SingleGeneratedAdapterObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RestrictTo({android.support.annotation.RestrictTo.Scope.LIBRARY_GROUP})
public final class LifecycleAdapterFactory
{
  // callback type per class: 1 = reflective, 2 = generated adapters
  private static Map<Class, Integer> callbackCache = new HashMap();
  // Filled only for classes resolved to 2, so lifecycleObserverFor can read it without a null
  // check once getCallbackType returns 2.
  private static Map<Class, List<Constructor<? extends LibraryGroupMarker>>> adapterConstructors = new HashMap();

  // An object that is both Full and Generic gets the Full adapter, since that check comes first.
  // One generated constructor gives a SingleGeneratedAdapterObserver; constructors inherited from
  // several parents give one adapter each inside a composite.
  @NonNull
  static GenericLifecycleObserver lifecycleObserverFor(Object object)
  {
    if ((object instanceof FullLifecycleObserver))
      return new FullLifecycleObserverAdapter((FullLifecycleObserver)object);
    if ((object instanceof GenericLifecycleObserver))
      return (GenericLifecycleObserver)object;
    Class klass = object.getClass();
    if (getCallbackType(klass) == 2)
    {
      List constructors = (List)adapterConstructors.get(klass);
      if (constructors.size() == 1)
        return new SingleGeneratedAdapterObserver(createGeneratedAdapter((Constructor)constructors.get(0), object));
      LibraryGroupMarker[] adapters = new LibraryGroupMarker[constructors.size()];
      for (int i = 0; i < constructors.size(); i++)
        adapters[i] = createGeneratedAdapter((Constructor)constructors.get(i), object);
      return new CompositeGeneratedAdaptersObserver(adapters);
    }
    return new ReflectiveGenericLifecycleObserver(object);
  }

  // Passes the observer as the only argument; reflection failures become RuntimeExceptions, so a
  // broken adapter fails when the observer is wrapped.
  private static LibraryGroupMarker createGeneratedAdapter(Constructor<? extends LibraryGroupMarker> constructor, Object object)
  {
    try
    {
      return (LibraryGroupMarker)constructor.newInstance(new Object[] { object });
    }
    catch (IllegalAccessException e)
    {
      throw new RuntimeException(e);
    }
    catch (InstantiationException e)
    {
      throw new RuntimeException(e);
    }
    catch (InvocationTargetException e)
    {
      throw new RuntimeException(e);
    }
  }

  // looks up the generated "<Name>_LifecycleAdapter" class of the observer
  @Nullable
  private static Constructor<? extends LibraryGroupMarker> getAdapterConstructor(Class<?> klass)
  {
    try
    {
      Package aPackage = klass.getPackage();
      String canonicalName = klass.getCanonicalName();
      String packageName;
      if (aPackage != null)
        packageName = aPackage.getName();
      else
        packageName = "";
      String adapterName;
      if (!packageName.isEmpty())
        adapterName = canonicalName.substring(packageName.length() + 1);
      else
        adapterName = canonicalName;
      // Example: com.a.Outer.Inner in package com.a becomes Outer_Inner_LifecycleAdapter, then
      // com.a.Outer_Inner_LifecycleAdapter; default-package classes skip the strip and re-prefix.
      adapterName = adapterName.replace(".", "_") + "_LifecycleAdapter";
      if (!packageName.isEmpty())
        adapterName = packageName + "." + adapterName;
      // The adapter must declare a constructor taking exactly the observer class; setAccessible
      // allows a non-public one.
      Constructor constructor = Class.forName(adapterName).getDeclaredConstructor(new Class[] { klass });
      if (!constructor.isAccessible())
        constructor.setAccessible(true);
      return constructor;
    }
    catch (ClassNotFoundException e)
    {
      // No adapter class lets the caller try other checks, while an adapter lacking the
      // constructor is an error.
      return null;
    }
    catch (NoSuchMethodException e)
    {
      throw new RuntimeException(e);
    }
  }

  private static int getCallbackType(Class<?> klass)
  {
    if (callbackCache.containsKey(klass))
      return ((Integer)callbackCache.get(klass)).intValue();
    int callbackType = resolveCallbackType(klass);
    callbackCache.put(klass, Integer.valueOf(callbackType));
    return callbackType;
  }

  private static int resolveCallbackType(Class<?> klass)
  {
    // Anonymous and local classes have no canonical name, so no adapter name can be built.
    if (klass.getCanonicalName() == null)
      return 1;
    Constructor constructor = getAdapterConstructor(klass);
    if (constructor != null)
    {
      adapterConstructors.put(klass, Collections.singletonList(constructor));
      return 2;
    }
    // Lifecycle methods reported for the class force reflection even when its parents have
    // adapters.
    if (ClassInfoCache.instance.hasLifecycleMethods(klass))
      return 1;
    Class superclass = klass.getSuperclass();
    List adapterConstructorList = null;
    if ((superclass != null) && (LifecycleObserverMarker.class.isAssignableFrom(superclass)))
    {
      // One reflective observer parent makes the whole class reflective; otherwise the parent
      // constructors are copied so the cached list stays unchanged.
      if (getCallbackType(superclass) == 1)
        return 1;
      adapterConstructorList = new ArrayList(adapterConstructors.get(superclass));
    }
    for (Class anInterface : klass.getInterfaces())
    {
      if ((anInterface != null) && (LifecycleObserverMarker.class.isAssignableFrom(anInterface)))
      {
        if (getCallbackType(anInterface) == 1)
          return 1;
        if (adapterConstructorList == null)
          adapterConstructorList = new ArrayList();
        // Interface adapters follow the superclass ones, which sets their order in the composite
        // observer.
        adapterConstructorList.addAll(adapterConstructors.get(anInterface));
      }
    }
    if (adapterConstructorList != null)
    {
      adapterConstructors.put(klass, adapterConstructorList);
      return 2;
    }
    return 1;
  }
}
