/*
 * Serializable record of one Bluetooth device: its names, address and class, flags and timeouts
 * for how it is tracked, and the time it was last seen. BTListaUrzadzen stores these records and
 * tells them apart by the address string.
 */
package ixletia;

import java.io.Serializable;

public class BTUrzadzenie implements Serializable {
    
    String frname = "";
    String address = ""; //mac address of bt device
    String deviceClass = "";
    String userName="";
    
    public boolean czySledzic=false; //zdeterminuje czy zajmujemy sie tym urzadzeniem
    boolean czyPowiadamiacOZniknieciu=false;
    boolean czyPowiadamiacOPojawieniu=false;
    String customAction="";
    String customTime = "";
    String customSound = "";
    
    int shutdownTimeout=0;
    int lockTimeout=0;
    int logoutTimeout=0;
    
    /**
     * These are the defaults. ustawSledzenie(int) replaces only warningTimeout and leaves the
     * other two as they are.
     */
    int zniklTimeout=20;
    int powiadomTimeout=30;
    int warningTimeout=10;
    String warningMessage="";
    /**
     * Stays 0 until ustawOstatnioWidziany is called, and then holds whatever value the caller
     * passed.
     */
    long ostatnioWidziany=0;
    
    public BTUrzadzenie() {
        
        this.frname = "";
        this.address = ""; 
        this.deviceClass = "";
        this.userName = "";
    }

    
    /**
     * deviceClass and userName keep their empty-string defaults here.
     */
    public BTUrzadzenie(String friendlyName, String adres) {
        
        this.frname = friendlyName;
        this.address = adres;
    }
    
    
    @Override
    public String toString() {
        // With no friendly name, the text is the address and class as stored, e.g. "a1b2 /5a".
        // With a name, it is the name and the upper-cased address, e.g. "Phone /A1B2".
        if("".equals(frname)) 
            return(address+" /"+deviceClass);
        return(frname+" /"+address.toUpperCase());
    }
    
    
    public String getAddress() {
        return address;
    }
    
    
    public String getFriendlyName() {
        return frname;
    }
   
   
    public String getUserName() {
        return userName;
    }
   
   
    public void setAddress(String address) {
        this.address = address;
    }
    
    
    public void setFriendlyName(String name) {
        this.frname = name;
    }
    
    
    public void setUserName(String name) {
        this.userName = name;
    }
    

    public void setDeviceClass(String deviceClass) {
        this.deviceClass = deviceClass;
    }
    
    
    public String getDeviceClass() {
        return deviceClass;
    }
    
    
    public void ustawOstatnioWidziany(long milis) {
        ostatnioWidziany=milis;
    }
    
    
    public void ustawSledzenie() {
        czySledzic = true;
        System.out.println("BTUrzadzenie: ustawiam sledzenie: "+podajString());
    }
    
    
    public void ustawSledzenie(int timeout) {
        czySledzic = true;
        warningTimeout = timeout;
    }
    
    
    public long podajOstatnioWidziany() {
        return ostatnioWidziany;
    }
    
    
    public String podajString() {
        // Used for console logging and by BTListaUrzadzen.wypiszUrzadzenia. The fields are
        // separated by runs of spaces, and the tracking flag comes last.
        return(getAddress()+"   "+getFriendlyName()+"   "+getUserName()+"  "+czySledzic);
    }
}
