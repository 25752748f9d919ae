// Makes the three bundled books, src/main/assets/<title>.pdf, for BookAdapter's titles: plain placeholder
// PDFs (book n has n + 2 A5 pages, each showing "Book n", its page number and the page count) written with
// Apache PDFBox 2.0.32. Run from the project's root (a single-file Java program, Java 11+):
//   java -cp "$(ls ~/.m2/repository/org/apache/pdfbox/{pdfbox,fontbox}/2.0.32/*.jar ~/.m2/repository/commons-logging/commons-logging/1.2/*.jar | paste -sd:)" build/BookPdfs.java
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;

public class BookPdfs {
    static final String[] TITLES = {
            "\u0f60\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f62\u0fa9\u0f72\u0f66\u0f0b\u0f58\u0f53\u0f0b\u0f44\u0f42\u0f0b\u0f5f\u0fb3\u0f0b\u0f56\u0f60\u0f72\u0f0b\u0f60\u0f7c\u0f51\u0f0b\u0f5f\u0f7a\u0f62\u0f0d",
            "\u0f62\u0f72\u0f42\u0f66\u0f0b\u0f63\u0fa1\u0f53\u0f0b\u0f66\u0f99\u0f72\u0f44\u0f0b\u0f50\u0f72\u0f42",
            "\u0f63\u0f94\u0f0b\u0f54\u0f0b\u0f60\u0f55\u0fb2\u0f7c\u0f51\u0f0b\u0f66\u0fa6\u0fb1\u0f7c\u0f62\u0f0d"};

    public static void main(String[] args) throws Exception {
        PDFont font = PDType1Font.HELVETICA_BOLD;
        for (int b = 0; b < TITLES.length; b++) {
            int pages = b + 3;
            try (PDDocument doc = new PDDocument()) {
                for (int p = 1; p <= pages; p++) {
                    PDPage page = new PDPage(PDRectangle.A5);
                    doc.addPage(page);
                    float w = page.getMediaBox().getWidth(), h = page.getMediaBox().getHeight();
                    try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
                        line(out, font, 28, "Book " + (b + 1), w, h * 0.6f);
                        line(out, font, 72, String.valueOf(p), w, h * 0.4f);
                        line(out, font, 16, "page " + p + " of " + pages, w, 40);
                    }
                }
                // a fixed file ID, so that the same input gives the same bytes
                COSArray id = new COSArray();
                id.add(new COSString("book" + (b + 1)));
                id.add(new COSString("book" + (b + 1)));
                doc.getDocument().setDocumentID(id);
                doc.save(new File("src/main/assets", TITLES[b] + ".pdf"));
            }
        }
    }

    /** Draws text centred across the page width with its baseline at y. */
    static void line(PDPageContentStream out, PDFont font, float size, String text, float w, float y) throws Exception {
        out.beginText();
        out.setFont(font, size);
        out.newLineAtOffset((w - font.getStringWidth(text) / 1000 * size) / 2, y);
        out.showText(text);
        out.endText();
    }
}
