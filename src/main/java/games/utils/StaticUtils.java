package games.utils;

/*
change the following details as per you requirement
*/
public class StaticUtils {
    //do not change
    public static int FROM_CAMERA = 19,FROM_GALLERY=69,PICK_IMAGE_FROM_FACEBOOK=20;
    //choose your folder name
    public static String folderName = "Perfect_Photo";
    //choose your file name
    public static String fileName = "beauty";
    //choose your mail subject
    public static String mailSubject = "Foto Ini diedit dengan Aplikasi 'Perfect Smart Camera'";
    //image save toast
    public static String imageSaveToast = "Foto berhasil disimpan di Galeri";
    //write your share app subject
    public static String shareAppSubject = "Aplikasi Keren 'Perfect Smart Camera' Cobalah";
    //write your text before share link
    public static String beforeLinkText = "Foto Ini diedit dengan Aplikasi Keren 'Perfect Smart Camera' -";
    //write mail for feedback
    public static String feedbackMail = "feedback@mail.example";
    //publisher name
    public static String publisherName = "Sample Studio";
}
