package live.face.beauty.utils;

public class Parameter {
    public int id;

    public Parameter() {
    }

    public Parameter(Parameter parameter) {
        this.id = parameter.id;
    }

    public int getId() {
        return id;
    }
}
