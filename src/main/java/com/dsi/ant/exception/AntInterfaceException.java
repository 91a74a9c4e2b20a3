/*
 * Checked exception signalling a failure inside the ANT interface implementation; callers must
 * catch or declare it, and the no-argument form supplies a generic message.
 */
package com.dsi.ant.exception;

/**
 * This exception will be thrown when an ANT service exception occurs within the
 * interface implementation
 */
public class AntInterfaceException extends Exception
{
   private static final long serialVersionUID = -7278855366167722274L;
   
   /**
    * Constructor that generates a default message.
    */
   public AntInterfaceException()
   {
      this("Unknown ANT Interface error");
   }
   
   /**
    * Constructor that allows you to specify a message for the exception.
    */
   public AntInterfaceException(final String message)
   {
      super(message);
   }
}
