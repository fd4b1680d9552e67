package ixletia;

import java.awt.Component;

/**
 * Opis jednej strony wizarda: identyfikator, komponent Swing i identyfikatory
 * stron, na ktore prowadza Next i Back. Podklasy ustawiaja identyfikator
 * i komponent w konstruktorze.
 */
public abstract class WizardPanelDescriptor
{
    /** identyfikator zwracany przez getNextPanelDescriptor, gdy Next konczy wizarda */
    public static final String FINISH = "FINISH";

    private Object identyfikator;
    private Component komponent;
    private Wizard wizard;

    public final void setPanelDescriptorIdentifier(Object id)
    {
        identyfikator = id;
    }

    public final void setPanelComponent(Component komponent)
    {
        this.komponent = komponent;
    }

    final Component getPanelComponent()
    {
        return komponent;
    }

    /** ustawiane przez Wizard.registerWizardPanel */
    final void setWizard(Wizard wizard)
    {
        this.wizard = wizard;
    }

    public final Wizard getWizard()
    {
        return wizard;
    }

    public abstract Object getNextPanelDescriptor();

    public abstract Object getBackPanelDescriptor();

    /** przed pokazaniem strony; moze wylaczyc przyciski Back i Next */
    public void aboutToDisplayPanel()
    {
    }

    /** gdy strona juz jest widoczna */
    public void displayingPanel()
    {
    }

    /** po nacisnieciu Next, przed przejsciem dalej */
    public void aboutToHidePanel()
    {
    }
}
