/*
 * Keeps the known Bluetooth devices in a public array. Every add or remove builds a new array and
 * assigns it to u, so a reference taken earlier does not see the change. Devices are compared by
 * address with String.matches, which needs the whole string to match one address read as a regular
 * expression.
 */
package ixletia;

import java.io.Serializable;
import java.util.Random;

public class BTListaUrzadzen implements Serializable {
    
    static boolean dodajObiektLatch = false;
    public BTUrzadzenie [] u;
    private String nazwaPliku = "";
    private Random radom;
    
    public BTListaUrzadzen(int size, String nazwaPliku) {
        
        // All slots start null and podstawObiekt fills them. wypiszUrzadzenia, dodajObiekt and
        // usunObiekt(BTUrzadzenie) read every slot, so each slot must be filled before those are
        // called.
        u = new BTUrzadzenie [size];
        
        this.nazwaPliku = nazwaPliku;
        radom = new Random();
              
    }
    public BTListaUrzadzen(int size) {
        
        u = new BTUrzadzenie [size];
        
    }
    
    
    public String podajNazwePliku() {
        
       return nazwaPliku; 
    }
    
    public void ustawNazwePliku(String nazwa) {
        
        this.nazwaPliku = nazwa;
    }
    
    
    public int podajIlosc() {

        return u.length;

    }
    
    
    public String podajAdres(int i) {
        
        return u[i].getAddress();
    }
    
    
    public String wypiszUrzadzenia() {
        
        String out = "";
        
        for (int i=0;i<u.length;i++) {
            out+= u[i].podajString()+"\n";
        }
        return out;        
    }
    
    
    public void ustawOstatnioWidziany(int i, long timeMilis) {
        
        u[i].ustawOstatnioWidziany(timeMilis);
    }
    
    
    public void podstawObiekt(BTUrzadzenie z, int i) {
        
        if(i<u.length)   {  
            System.out.println("BTListaUrzadzen: podstawiam obiekt pod numer: "+i); u[i] = z;}
        else {System.out.println("Blad: urzedzenie podstawiane pod nieistniejacy numer ");}
    }
    

  
    public BTUrzadzenie podajObiekt(int i) {
       
        return u[i];
    }

    
    public void dodajObiekt(BTUrzadzenie z) {

        System.out.println("Ulength: "+u.length);
        BTUrzadzenie [] temp;

        // urzadzenie o tym adresie juz jest na liscie
        for (int i=0;i<u.length;i++) {  
              // If the address is already on the list, the call returns and the list is unchanged.
              if(u[i].getAddress().matches(z.getAddress())) {return;}
        }

        // The new device is appended after a copy of the old entries; a list of 3 becomes 4, with
        // z at index 3.
        temp = new BTUrzadzenie [u.length+1];

        for (int i=0;i<this.u.length;i++)  {
            temp[i] = u[i]; 
        }
        temp[temp.length-1] = z;
        this.u = temp;
        System.out.println("Ulength po dodaniu: "+u.length+"  ");
    }
    
    
    public void usunObiekt(int i) {
        
        BTUrzadzenie [] temp;
        int licznik = 0;
        
        // temp is sized before the index check, so on an empty list the size is -1 and this line
        // throws NegativeArraySizeException.
        temp = new BTUrzadzenie [u.length-1];

        // An index outside the array leaves u unchanged; temp is then dropped.
        if(i<u.length) {
            for (int j=0;j<u.length;j++) {
                if(j!=i) { temp[licznik]=u[j]; licznik+=1; }
            }
            u = temp;
        }
    }
    
    public int usunObiekt(BTUrzadzenie b) {
        
        BTUrzadzenie [] temp;
        int licznik = 0;
        int ile=0;
        
        temp = new BTUrzadzenie [u.length-1];


            // Entries of another address are copied; ile counts the removed ones.
            for (int j=0;j<u.length;j++) {
                
                if(b.getAddress().matches(u[j].getAddress())) { ile+=1; }
                else if(licznik<temp.length) { temp[licznik]=u[j]; licznik+=1; }
            }
            // u is replaced only when at least one address matched.
            if(ile>0) u = temp;
        
        // The count of matching entries is returned; 0 means the list was not touched.
        return ile;
    }
    
    
}
