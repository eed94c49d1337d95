package com.j.jcspreparation;

//  Provide String Constants
public class Constants
{
    // The form's response URL; the system property form.url points it elsewhere, such as stubs/form
    public static final String url=System.getProperty("form.url","https://docs.google.com/forms/d/e/YOUR_FORM_ID/formResponse");
    /**
     * Form field keys under which the name and phone values are posted.
     */
    public static final String nameField="entry.1972422991";
    public static final String phoneField="entry.914666887";

}
