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
  static GenericLifecycleObserver lifecycleObserverFor(Object paramObject)
  {
    if ((paramObject instanceof FullLifecycleObserver))
      return new FullLifecycleObserverAdapter((FullLifecycleObserver)paramObject);
    if ((paramObject instanceof GenericLifecycleObserver))
      return (GenericLifecycleObserver)paramObject;
    Class localClass = paramObject.getClass();
    if (getCallbackType(localClass) == 2)
    {
      List localList = (List)adapterConstructors.get(localClass);
      if (localList.size() == 1)
        return new SingleGeneratedAdapterObserver(createGeneratedAdapter((Constructor)localList.get(0), paramObject));
      LibraryGroupMarker[] arrayOfLibraryGroupMarker = new LibraryGroupMarker[localList.size()];
      for (int i = 0; i < localList.size(); i++)
        arrayOfLibraryGroupMarker[i] = createGeneratedAdapter((Constructor)localList.get(i), paramObject);
      return new CompositeGeneratedAdaptersObserver(arrayOfLibraryGroupMarker);
    }
    return new ReflectiveGenericLifecycleObserver(paramObject);
  }

  // Passes the observer as the only argument; reflection failures become RuntimeExceptions, so a
  // broken adapter fails when the observer is wrapped.
  private static LibraryGroupMarker createGeneratedAdapter(Constructor<? extends LibraryGroupMarker> paramConstructor, Object paramObject)
  {
    try
    {
      return (LibraryGroupMarker)paramConstructor.newInstance(new Object[] { paramObject });
    }
    catch (IllegalAccessException localIllegalAccessException)
    {
      throw new RuntimeException(localIllegalAccessException);
    }
    catch (InstantiationException localInstantiationException)
    {
      throw new RuntimeException(localInstantiationException);
    }
    catch (InvocationTargetException localInvocationTargetException)
    {
      throw new RuntimeException(localInvocationTargetException);
    }
  }

  // looks up the generated "<Name>_LifecycleAdapter" class of the observer
  @Nullable
  private static Constructor<? extends LibraryGroupMarker> getAdapterConstructor(Class<?> paramClass)
  {
    try
    {
      Package localPackage = paramClass.getPackage();
      String str1 = paramClass.getCanonicalName();
      String str2;
      if (localPackage != null)
        str2 = localPackage.getName();
      else
        str2 = "";
      String str3;
      if (!str2.isEmpty())
        str3 = str1.substring(str2.length() + 1);
      else
        str3 = str1;
      // Example: com.a.Outer.Inner in package com.a becomes Outer_Inner_LifecycleAdapter, then
      // com.a.Outer_Inner_LifecycleAdapter; default-package classes skip the strip and re-prefix.
      str3 = str3.replace(".", "_") + "_LifecycleAdapter";
      if (!str2.isEmpty())
        str3 = str2 + "." + str3;
      // The adapter must declare a constructor taking exactly the observer class; setAccessible
      // allows a non-public one.
      Constructor localConstructor = Class.forName(str3).getDeclaredConstructor(new Class[] { paramClass });
      if (!localConstructor.isAccessible())
        localConstructor.setAccessible(true);
      return localConstructor;
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      // No adapter class lets the caller try other checks, while an adapter lacking the
      // constructor is an error.
      return null;
    }
    catch (NoSuchMethodException localNoSuchMethodException)
    {
      throw new RuntimeException(localNoSuchMethodException);
    }
  }

  private static int getCallbackType(Class<?> paramClass)
  {
    if (callbackCache.containsKey(paramClass))
      return ((Integer)callbackCache.get(paramClass)).intValue();
    int i = resolveCallbackType(paramClass);
    callbackCache.put(paramClass, Integer.valueOf(i));
    return i;
  }

  private static int resolveCallbackType(Class<?> paramClass)
  {
    // Anonymous and local classes have no canonical name, so no adapter name can be built.
    if (paramClass.getCanonicalName() == null)
      return 1;
    Constructor localConstructor = getAdapterConstructor(paramClass);
    if (localConstructor != null)
    {
      adapterConstructors.put(paramClass, Collections.singletonList(localConstructor));
      return 2;
    }
    // Lifecycle methods reported for the class force reflection even when its parents have
    // adapters.
    if (ClassInfoCache.instance.hasLifecycleMethods(paramClass))
      return 1;
    Class localClass = paramClass.getSuperclass();
    List localList = null;
    if ((localClass != null) && (LifecycleObserverMarker.class.isAssignableFrom(localClass)))
    {
      // One reflective observer parent makes the whole class reflective; otherwise the parent
      // constructors are copied so the cached list stays unchanged.
      if (getCallbackType(localClass) == 1)
        return 1;
      localList = new ArrayList(adapterConstructors.get(localClass));
    }
    for (Class localInterface : paramClass.getInterfaces())
    {
      if ((localInterface != null) && (LifecycleObserverMarker.class.isAssignableFrom(localInterface)))
      {
        if (getCallbackType(localInterface) == 1)
          return 1;
        if (localList == null)
          localList = new ArrayList();
        // Interface adapters follow the superclass ones, which sets their order in the composite
        // observer.
        localList.addAll(adapterConstructors.get(localInterface));
      }
    }
    if (localList != null)
    {
      adapterConstructors.put(paramClass, localList);
      return 2;
    }
    return 1;
  }
}
